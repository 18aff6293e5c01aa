package fenbeVo;

import fenbeVo.jme.jme1.Jme1BindingFactory;
import fenbeVo.jme.jme2.Jme2BindingFactory;

/**
 * Each constant returns the INSTANCE singleton of its factory, so choosing a binding never creates
 * a new factory.
 */
public enum ENGINE_BINDING {
    JME_1 {IFenbeVoFactory getBindingFactory() {return Jme1BindingFactory.INSTANCE;}},
    JME_2 {IFenbeVoFactory getBindingFactory() {return Jme2BindingFactory.INSTANCE;}},
    ;
    /**
     * Package-private, so only classes in fenbeVo, such as FenbeVo.setBinding, can
     * obtain a factory through it.
     */
    abstract IFenbeVoFactory getBindingFactory();
}
