/*
 * Lets a plugin push a transparency value onto an object.
 */
package she.utils.plugins.transparencyPlugin;

public interface ITransparentable {
    
    public void setTransparency(float transparency);
}
