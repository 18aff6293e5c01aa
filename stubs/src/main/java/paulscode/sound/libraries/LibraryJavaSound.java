// Sound library replacement: names the Java Sound library, used by callers only as a class literal.
package paulscode.sound.libraries;

public class LibraryJavaSound {
}
