// Sound library replacement: names the Ogg codec, used by callers only as a class literal.
package paulscode.sound.codecs;

public class CodecJOrbis {
}
