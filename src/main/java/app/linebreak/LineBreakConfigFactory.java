/*
 * Returns a new, unconfigured LineBreakConfig.Builder on every call for callers to configure.
 */
package app.linebreak;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigFactory {
  public static LineBreakConfig.Builder newBuilder() {
    return new LineBreakConfig.Builder();
  }
}
