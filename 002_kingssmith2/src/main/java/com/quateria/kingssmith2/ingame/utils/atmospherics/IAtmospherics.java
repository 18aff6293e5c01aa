/*
 * Operations to place, time, start and advance an ambient particle effect such as
 * AbstractAtmosphericEngine.
 */
package com.quateria.kingssmith2.ingame.utils.atmospherics;

import fenbeVo.INode;

import utils.Vector3D;

public interface IAtmospherics {
    void setAtmosphericNode(INode node);
    void setLocalPosition(Vector3D position);
    void setOnTime(int onTime);
    void setOffTime(int offTime);
    void startAtmospherics();
    void update(float tpf);
}
