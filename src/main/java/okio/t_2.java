package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static forwarders only: each method passes its arguments unchanged to v_2 or u_2 and returns
 * that result, so exceptions come from there.
 */
public final class t_2 {
  public static final f0_2 a() {
    return v_2.a();
  }

  public static final d_2 b(f0_2 output) {
    return v_2.b(output);
  }

  public static final e_2 c(h0_2 input) {
    return v_2.c(input);
  }

  public static final boolean d(AssertionError e) {
    return u_2.b(e);
  }

  public static final f0_2 e(File file, boolean append) throws FileNotFoundException {
    return u_2.c(file, append);
  }

  public static final f0_2 f(OutputStream stream) {
    return u_2.d(stream);
  }

  public static final f0_2 g(Socket socket) throws IOException {
    return u_2.e(socket);
  }

  /**
   * The mask and marker arguments go through as given; nothing is defaulted here.
   */
  public static f0_2 h(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
    return u_2.f(file, append, mask, marker);
  }

  public static final h0_2 i(File file) throws FileNotFoundException {
    return u_2.g(file);
  }

  public static final h0_2 j(InputStream stream) {
    return u_2.h(stream);
  }

  public static final h0_2 k(Socket socket) throws IOException {
    return u_2.i(socket);
  }
}
