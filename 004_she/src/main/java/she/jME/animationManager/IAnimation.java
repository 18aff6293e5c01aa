/*
 * Attach, detach and per-frame update contract for Animator and its children.
 */
package she.jME.animationManager;

import fenbeVo.ISpatial;

interface IAnimation{

    void apply(ISpatial spatial);

    void remove(ISpatial spatial);

    void update(float tpf);

}
