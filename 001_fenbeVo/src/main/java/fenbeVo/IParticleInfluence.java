/*
 * Opaque handle for an effect that the influence factory builds and a particle system adds.
 */
package fenbeVo;

public interface IParticleInfluence {
}
