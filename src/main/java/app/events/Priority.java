/*
 * Lists event priorities; the Event factories use only DEFAULT and HIGHEST.
 */
package app.events;

public enum Priority {
  DEFAULT, VERY_LOW, HIGHEST,
}
