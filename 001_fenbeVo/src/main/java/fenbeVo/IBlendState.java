/*
 * Turns on transparency, optionally choosing one of two destination blend functions.
 */
package fenbeVo;

public interface IBlendState {
    void setTransparent();

    void setTransparent(DESTINATION_FUNCTION destinationFunction);

    public enum DESTINATION_FUNCTION {
        ONE_MINUS_SOURCE_ALPHA,
        ONE,
    }

}
