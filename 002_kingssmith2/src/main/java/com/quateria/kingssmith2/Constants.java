/*
 * Holds compile-time float scale factors for world objects, in-game GUI, map GUI, the summary
 * board and the chat box; every value currently evaluates to 1.0f.
 */
package com.quateria.kingssmith2;

public final class Constants {
	/**
	 * The private constructor blocks instantiation, so the class only holds static constants.
	 */
	private Constants() {}
	
	//world objects
	public static final float INGAME_OBJECTS_SIZE = 1.0f;
	/**
	 * Derived sizes follow their base, so changing INGAME_OBJECTS_SIZE rescales buildings,
	 * products and dropping places together. Java inlines these constant expressions into the
	 * classes that use them, so those classes must be recompiled after a change.
	 */
	public static final float BUILDINGS_SIZE = INGAME_OBJECTS_SIZE;
	public static final float PRODUCTS_SIZE = INGAME_OBJECTS_SIZE;
	public static final float PEOPLE_SIZE = 1.0f;
	public static final float CARAVAN_SIZE = PEOPLE_SIZE;
	public static final float ITEM_WAGON_SIZE = PEOPLE_SIZE;
	public static final float DROPPING_PLACES_SIZE = INGAME_OBJECTS_SIZE;
	
	//general
	public static final float INGAME_GUI_SIZE = 1.0f;
	public static final float CONTROL_PANEL_SIZE = INGAME_GUI_SIZE;
	public static final float SALE_SIZE = INGAME_GUI_SIZE;
	public static final float TOP_PANEL_SIZE = INGAME_GUI_SIZE;
	public static final float GOALS_SIZE = INGAME_GUI_SIZE;
	public static final float GAMBLERS_GAME_BOARD_SIZE = INGAME_GUI_SIZE;
	public static final float MAGIC_CARD_INGAME_SIZE = INGAME_GUI_SIZE;
	
	//map GUI
	public static final float MENU_BUTTONS_SIZE = 1.0f;
	public static final float MAP_ITEMS_SIZE = 1.0f;
	public static final float MAP_ANYA_AVATAR_SIZE = MAP_ITEMS_SIZE;
	public static final float MAP_LEVEL_BUTTON_SIZE = MAP_ITEMS_SIZE;
	
	public static final float SUMMARY_BOARD_SIZE = 1.0f;
	
	public static final float CHAT_BOX_SIZE = 1.0f;
}
