/*
 * Short static entry points to Okio's sink and source builders for files, streams and sockets,
 * plus buffering wrappers, a discarding sink and a socket-error check.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static forwarders only: each method passes its arguments unchanged to Okio__OkioKt or
 * Okio__JvmOkioKt and returns that result, so exceptions come from there.
 */
public final class t_2 {
  /**
   * Returns a sink that discards everything written to it.
   */
  public static final Sink a() {
    return Okio__OkioKt.blackhole();
  }

  /**
   * Wraps the sink in a buffered sink.
   */
  public static final BufferedSink b(Sink output) {
    return Okio__OkioKt.buffer(output);
  }

  /**
   * Wraps the source in a buffered source.
   */
  public static final BufferedSource c(Source input) {
    return Okio__OkioKt.buffer(input);
  }

  /**
   * Reports whether the AssertionError matches the Android getsockname failure case that Okio
   * checks for.
   */
  public static final boolean d(AssertionError e) {
    return Okio__JvmOkioKt.isAndroidGetsocknameError(e);
  }

  /**
   * With append true, writes go to the end of the file instead of replacing its contents.
   */
  public static final Sink e(File file, boolean append) throws FileNotFoundException {
    return Okio__JvmOkioKt.sink(file, append);
  }

  public static final Sink f(OutputStream stream) {
    return Okio__JvmOkioKt.sink(stream);
  }

  /**
   * Socket variants can throw IOException when the socket's streams cannot be obtained.
   */
  public static final Sink g(Socket socket) throws IOException {
    return Okio__JvmOkioKt.sink(socket);
  }

  /**
   * mask and marker are passed unchanged to sink$default, which uses mask to decide which
   * arguments take their defaults.
   */
  public static Sink h(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
    return Okio__JvmOkioKt.sink$default(file, append, mask, marker);
  }

  public static final Source i(File file) throws FileNotFoundException {
    return Okio__JvmOkioKt.source(file);
  }

  public static final Source j(InputStream stream) {
    return Okio__JvmOkioKt.source(stream);
  }

  public static final Source k(Socket socket) throws IOException {
    return Okio__JvmOkioKt.source(socket);
  }
}
