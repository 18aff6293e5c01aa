/*
 * A node that emits particles. Getters and setters cover how each particle starts and ends: size
 * and color at both ends, minimum and maximum lifetime, initial velocity and emission angles.
 * Further setters handle the particle count, release rate, emission direction and rectangle, spin
 * speed, repeat mode and control flow. Influences from the influence factory are added one at a
 * time, and forceRespawn is also offered.
 */
package fenbeVo;

import utils.Color4f;
import utils.Vector3D;

public interface IParticleSystem extends INode {
    void forceRespawn();

    float getStartSize();

    void setStartSize(float startSize);

    float getEndSize();

    void setEndSize(float endSize);

    Color4f getStartColor();

    void setStartColor(Color4f color);

    Color4f getEndColor();

    void setEndColor(Color4f endColor);

    float getMinimumLifeTime();

    void setMinimumLifeTime(float minimumLifeTime);

    float getMaximumLifeTime();

    void setMaximumLifeTime(float maximumLifeTime);

    float getInitialVelocity();

    void setInitialVelocity(float initialVelocity);

    int getNumParticles();

    void setNumParticles(int numParticles);

    void setMinimumAngle(float angle);

    void setMaximumAngle(float angle);

    void setReleaseRate(int releaseRate);

    int getReleaseRate();

    void setEmissionDirection(Vector3D emissionDirection);

    void setEmissionRectangle(int width, int height);

    void setRepeatMode(IController.REPEAT_MODE type);

    void setControlFlow(boolean cf);

    void setParticleSpinSpeed(float spinSpeed);

    void addInfluence(IParticleInfluence influence);
}
