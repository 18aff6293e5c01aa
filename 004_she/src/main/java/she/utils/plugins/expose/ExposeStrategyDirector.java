/*
 * Picks the layout strategy for exposed objects; chooseStrategy ignores its list and always
 * returns a new SquareExposeStrategy.
 */
package she.utils.plugins.expose;

import java.util.List;

import she.utils.plugins.expose.exposeStrategy.IExposeStrategy;
import she.utils.plugins.expose.exposeStrategy.SquareExposeStrategy;

public class ExposeStrategyDirector
{
	
    public IExposeStrategy chooseStrategy(List<IExposableObject> sObjects)
	{
		return new SquareExposeStrategy();
    }

    public ExposeStrategyDirector()
	{
    }
	
}
