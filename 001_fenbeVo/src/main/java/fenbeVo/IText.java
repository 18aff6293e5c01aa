/*
 * A spatial text label whose texture combine mode can be set.
 */
package fenbeVo;

public interface IText extends ISpatial {
    void setTextureCombineMode(EngineTextureCombineMode keepAlpha);
}
