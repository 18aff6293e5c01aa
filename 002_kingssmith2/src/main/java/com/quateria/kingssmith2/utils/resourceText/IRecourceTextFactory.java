/*
 * Text lookup by key for each text category, plus a per-level lookup; AbstractResourceTextFactory
 * implements it and ResourceText hands out the active instance.
 */
package com.quateria.kingssmith2.utils.resourceText;

import com.quateria.kingssmith2.utils.LEVEL;

public interface IRecourceTextFactory {
	public String getLoadingText(String key);
	public String getIngameText(String key);
	public String getMenuText(String key);
	public String getProductName(String key);
	public String getGoalDescription(String key);
	public String getCinematicsText(String key);
	public String getMagicCardText(String key);
	public String getMapText(String key);

	public String getLevelText(LEVEL level, String key);
}
