/*
 * Adapts a text renderer letter to the two-dimensional movable interface, so a mover can read and
 * write its X and Y. Each setter reads the letter's position vector, changes only the coordinates
 * asked for and writes the vector back with setPosition, so Z stays as it was read.
 */
package she.utils.plugins.simpleGUI.textEffects.shootEffect;

import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.plugins.mover.IMovable2D;

import utils.Vector3D;

/**
 * The wrapped letter is fixed at construction; every call reads or writes that one letter's
 * position.
 */
public class MovableLetter implements IMovable2D
{
    /************************************************************************/
    /***************************** ATTRIBUTES *******************************/
    /************************************************************************/
    // letter
    private final Letter letter;

    /************************************************************************/
    /**************************** CONSTRUCTORS ******************************/
    /************************************************************************/
    public MovableLetter(Letter letter)
    {
        this.letter = letter;
    }

    /************************************************************************/
    /**************************** PUBLIC METHODS ****************************/
    /************************************************************************/
    /** {@inheritDoc}  */
    @Override
    public float getX()
    {
        return letter.getPosition().getX();
    }

    /** {@inheritDoc}  */
    @Override
    public float getY()
    {
        return letter.getPosition().getY();
    }

    /** {@inheritDoc}  */
    @Override
    public void setXY(float newX, float newY)
    {
        // Both coordinates change on one fetched vector and are stored with a single setPosition
        // call.
        Vector3D pos = letter.getPosition();
        pos.setX(newX);
        pos.setY(newY);
        letter.setPosition(pos);
    }

    /** {@inheritDoc}  */
    @Override
    public void setX(float newX)
    {
        // Y and Z keep their current values; only X is replaced before the write-back.
        Vector3D pos = letter.getPosition();
        pos.setX(newX);
        letter.setPosition(pos);
    }

    /** {@inheritDoc}  */
    @Override
    public void setY(float newY)
    {
        // X and Z keep their current values; only Y is replaced before the write-back.
        Vector3D pos = letter.getPosition();
        pos.setY(newY);
        letter.setPosition(pos);
    }
}
