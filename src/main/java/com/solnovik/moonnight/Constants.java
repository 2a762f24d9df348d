/*
 * Picks one ad app id at random from a fixed list when the class loads and exposes it as a
 * constant.
 */
package com.solnovik.moonnight;

public class Constants {
	private static String[] leadbolt_ids = {"LEADBOLT_APP_ID_1",
											"LEADBOLT_APP_ID_2",
											"LEADBOLT_APP_ID_3",
											"LEADBOLT_APP_ID_4",
											"LEADBOLT_APP_ID_5",
											"LEADBOLT_APP_ID_6",
											"LEADBOLT_APP_ID_7",
											"LEADBOLT_APP_ID_8",
											"LEADBOLT_APP_ID_9",
											"LEADBOLT_APP_ID_10",
											"LEADBOLT_APP_ID_11",};
	
	/**
	 * Must follow the array declaration, which is initialised first; the id then stays fixed while
	 * the class is loaded.
	 */
	public static final String LEADBOLT_ID = get_id(leadbolt_ids);
	
	 // Picks one of the ids at random
	 private static String get_id(String[] ids) {
         int idsNum = ids.length;
         // Math.random is in [0,1), so 0.95 times 11 gives index 10, never 11.
         int idsIndex = (int)(Math.random() * idsNum);
         return ids[idsIndex];
     }

}
