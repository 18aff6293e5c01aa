// Sound library replacement: the mute library, used by callers only as a class literal.
package paulscode.sound;

public class Library {
}
