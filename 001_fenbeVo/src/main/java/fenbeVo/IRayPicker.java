/*
 * Picks at an x, y position within a node's tree, after which the picked spatials are iterated.
 */
package fenbeVo;

public interface IRayPicker extends Iterable<ISpatial> {
    void pickAt(INode node, int xPosition, int yPosition);
}
