/*
 * A spatial whose size is set as x and y, with a default color.
 */
package fenbeVo;

import utils.Color4f;

public interface IQuad extends ISpatial {
    void setSize(float x, float y);

    void setDefaultColor(Color4f color);

    Color4f getDefaultColor();
}
