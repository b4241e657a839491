/*
 * Display info for the SQL tool: name, version "2.0", a description, an icon and two colours, with
 * white text.
 */
package app.sql;

import java.awt.Color;

import app.core.ProductInfo;
import app.db.ResourceLoader;

public class SqlProductInfo extends ProductInfo {
	public SqlProductInfo() {
		super("DB-VA SQL", "2.0", getDescription(), 
				ResourceLoader.getInstance().getIcon("icon/DBVASQL.png"), 
				new Color(0xC3, 0x6A, 0x1F), new Color(0xE9, 0xAB, 0x33));
	}
	
	@Override
	public Color getTextColor() {
		return Color.WHITE;
	}
	
	/**
	 * Static because it is called inside the super(...) arguments; the first pieces form one
	 * paragraph joined by the leading spaces of each piece, then each benefit sits on its own
	 * line, the last with no trailing newline.
	 */
	private static String getDescription() {
    	return "DB-VA SQL is a full featured SQL development environment for most of the popular" + 
    	" databases in the market." + 
    	" DB-VA SQL enhances productivity by providing a set of useful features for database" + 
    	" development." + 
    	" DB-VA SQL offers the following benefits:\n" +
		"- Browse database schema in tree\n" +
		"- Multiple databases configuration for single project\n" +
		"- Syntax highlight editor and result set display table\n" +
		"- Generate Java program based on DB-VA persistence layer (Object-Oriented)\n" +
		"- Generate C#, VB.NET, C++.NET program based on DB-VA persistence layer (Object-Oriented)\n" +
		"- Generate insert, update, delete query SQL statements\n" +
		"- Generate insert, update, delete query Java program (segment)\n" +
		"- Generate insert, update, delete query C#, VB.NET, C++.NET program (segment)";
	}
}
