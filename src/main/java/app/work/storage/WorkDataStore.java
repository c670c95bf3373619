package app.work.storage;

import androidx.work.g_2;

public interface WorkDataStore {
    /**
     * Saves outputData under key; removeData takes the same key to delete it.
     */
    void storeData(String key, g_2 outputData);

    void removeData(String key);
}
