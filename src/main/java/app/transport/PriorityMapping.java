/*
 * Maps Priority constants to small integers and back, using a forward HashMap and a reverse
 * SparseArray built from it at class load.
 */
package app.transport;

import android.util.SparseArray;

import app.events.Priority;

import java.util.HashMap;

public final class PriorityMapping {
  private static HashMap<Priority, Integer> priorityToValue = new HashMap<>();

  private static SparseArray<Priority> valueToPriority = new SparseArray();

  static {
    priorityToValue.put(Priority.DEFAULT, Integer.valueOf(0));
    priorityToValue.put(Priority.VERY_LOW, Integer.valueOf(1));
    priorityToValue.put(Priority.HIGHEST, Integer.valueOf(2));
    // The reverse table is filled from the forward map, so the two stay consistent. The three
    // values are distinct, so no key is overwritten.
    for (Priority priority : priorityToValue.keySet())
      valueToPriority.append(priorityToValue.get(priority).intValue(), priority);
  }

  /**
   * Only DEFAULT, VERY_LOW and HIGHEST are mapped; any other Priority throws
   * IllegalStateException.
   */
  public static int toValue(Priority priority) {
    Integer integer = priorityToValue.get(priority);
    if (integer == null)
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    return integer.intValue();
  }

  /**
   * For example, fromValue(1) returns VERY_LOW, while fromValue(5) finds nothing and throws
   * IllegalArgumentException.
   */
  public static Priority fromValue(int value) {
    Priority priority = valueToPriority.get(value);
    if (priority == null)
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    return priority;
  }
}
