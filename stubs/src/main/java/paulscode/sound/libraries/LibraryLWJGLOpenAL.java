// Sound library replacement: names the OpenAL library, used by callers only as a class literal;
// it is never compatible here.
package paulscode.sound.libraries;

public class LibraryLWJGLOpenAL {
}
