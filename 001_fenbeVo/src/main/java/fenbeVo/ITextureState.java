/*
 * Render state given a texture, then applied to a spatial through setTexureState.
 */
package fenbeVo;

public interface ITextureState {

    void setTexture(ITexture texture);
}
