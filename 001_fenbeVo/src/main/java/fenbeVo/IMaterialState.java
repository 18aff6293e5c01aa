/*
 * Material render state offering a single call, setMaterialDiffuse.
 */
package fenbeVo;

public interface IMaterialState {
    void setMaterialDiffuse();
}
