/*
 * Sets a controller's speed and how it repeats: clamp, cycle or wrap.
 */
package fenbeVo;

public interface IController {

    void setRepeatType(REPEAT_MODE repeatType);

    void setSpeed(float speed);

    enum REPEAT_MODE {
        CLAMP,
        CYCLE,
        WRAP,
    }
}
