/*
 * Four-choice enum for picking an encoding mode.
 */
package app.encoding2;

public enum EncodingMode {
  AUTO,
  TEXT,
  BYTE,
  NUMERIC;
}
