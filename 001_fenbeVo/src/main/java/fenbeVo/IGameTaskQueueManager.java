/*
 * Queues a callable on the update or render queue, returning a Future for its result.
 */
package fenbeVo;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface IGameTaskQueueManager {
    <V> Future<V> update(Callable<V> callable);

    <V> Future<V> render(Callable<V> callable);
}
