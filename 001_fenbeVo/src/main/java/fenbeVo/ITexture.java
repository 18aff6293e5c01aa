/*
 * A texture exposing its width and height, with settable scale and translation.
 */
package fenbeVo;

import utils.Vector3D;

public interface ITexture {
    int getWidth();

    int getHeight();

    void setScale(Vector3D scale);

    void setTranslation(Vector3D translation);

    Vector3D getTranslation();

}
