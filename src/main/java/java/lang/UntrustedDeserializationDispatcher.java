/*
 * Callbacks for deserialization points: Java object streams, Kryo, two XMLDecoder variants,
 * XStream and Jackson. Each receives the descriptor, class, target with arguments, or value being
 * read.
 */
package java.lang;

import java.io.ObjectStreamClass;

public interface UntrustedDeserializationDispatcher {
    void onResolveClass(ObjectStreamClass desc);
    void onKryoSerializerRead(Class<?> type);
    void onXMLDecoderReadJDK6(Object target, Object[] args);
    void onXMLDecoderRead(Object target, Object[] args);
    void onXStreamReadClassType(Class<?> type);
    void onJacksonSerializerRead(Object value);
}
