/*
 * Records the arguments of each animation registered with a manager, grouped by kind, so that the
 * same animations can be built again later. Each add method fills a Configuration with the fields
 * its kind uses and appends it to that kind's list. Fields it does not set keep their defaults of
 * null or zero. The three getters return read-only views of the lists in insertion order, and
 * AnimationManager.copy replays them through its own add methods on a new manager.
 */
package she.jME.animationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AnimationManagerConfigurator {
	/**
	 * One list per kind, all three created in the constructor, so the get calls in the add and
	 * getter methods never return null.
	 */
	private final Map<AnimationType, List<Configuration>> configurations;

	private enum AnimationType {
		STATIC_SIMPLE, STATIC_GRID, DYNAMIC;
	}

	/**
	 * Fields are written only by the add methods of the enclosing class, so outside code can only
	 * read them. Duplicate keys are kept as separate entries.
	 */
	public class Configuration {
		private String key;
		private String filepath;
		private int rows;
		private int columns;
		private int actualRow;
		private int actualColumn;
		private float speed;

		public String getKey() {
			return key;
		}

		public String getFilepath() {
			return filepath;
		}

		public int getRows() {
			return rows;
		}

		public int getColumns() {
			return columns;
		}

		public int getActualRow() {
			return actualRow;
		}

		public int getActualColumn() {
			return actualColumn;
		}

		public float getSpeed() {
			return speed;
		}
	}

	public AnimationManagerConfigurator() {
		this.configurations = new HashMap<AnimationType, List<Configuration>>();
		configurations.put(AnimationType.STATIC_SIMPLE,
				new ArrayList<Configuration>());
		configurations.put(AnimationType.STATIC_GRID,
				new ArrayList<Configuration>());
		configurations
				.put(AnimationType.DYNAMIC, new ArrayList<Configuration>());
	}

	public void addStaticAnimation(String key, String filepath) {
		Configuration conf = new Configuration();
		conf.key = key;
		conf.filepath = filepath;
		configurations.get(AnimationType.STATIC_SIMPLE).add(conf);
	}

	public void addStaticAnimation(String key, String filepath, int rows,
			int columns, int actualRow, int actualColumn) {
		Configuration conf = new Configuration();
		conf.key = key;
		conf.filepath = filepath;
		conf.rows = rows;
		conf.columns = columns;
		conf.actualRow = actualRow;
		conf.actualColumn = actualColumn;
		configurations.get(AnimationType.STATIC_GRID).add(conf);
	}

	public void addDynamicAnimation(String key, String filepath, int rows,
			int columns, float speed) {
		Configuration conf = new Configuration();
		conf.key = key;
		conf.filepath = filepath;
		conf.rows = rows;
		conf.columns = columns;
		conf.speed = speed;
		configurations.get(AnimationType.DYNAMIC).add(conf);
	}

	/**
	 * The view wraps the live list, so it also shows configurations added after it was returned.
	 */
	public List<Configuration> getSimpleStaticConigurations() {
		return Collections.unmodifiableList(configurations
				.get(AnimationType.STATIC_SIMPLE));
	}

	public List<Configuration> getGriddedStaticConigurations() {
		return Collections.unmodifiableList(configurations
				.get(AnimationType.STATIC_GRID));
	}

	public List<Configuration> getDynamicConigurations() {
		return Collections.unmodifiableList(configurations
				.get(AnimationType.DYNAMIC));
	}
}
