package app.events;

/**
 * Creates named transports that turn payloads into bytes with a Transformer.
 */
public interface TransportFactory {
  /**
   * Creates a new {@link Transport} for sending events.
   *
   * @param name The name
   * @param payloadType The class of the payload type
   * @param encoding The encoding for sending the events
   * @param transform Responsible for converting events to bytes
   * @param <T> The type of events sent by the transport
   * @return A new {@link Transport} for sending events.
   *
   */
  <T> Transport<T> create(
      String name,
      Class<T> payloadType,
      Encoding encoding,
      Transformer<T, byte[]> transform
  );

  /**
   * Same as create but without an Encoding argument.
   */
  @Deprecated
  <T> Transport<T> createLegacy(
      String name,
      Class<T> payloadType,
      Transformer<T, byte[]> transform
  );
}
