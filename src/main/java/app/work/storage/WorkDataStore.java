/*
 * Stores and removes androidx.work Data under string keys.
 */
package app.work.storage;

import androidx.work.Data;

public interface WorkDataStore {
    void storeData(String key, Data outputData);

    void removeData(String key);
}
