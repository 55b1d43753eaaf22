package oms.mmc.fortunetelling.jibai.dao;

import de.greenrobot.dao.Property;

/**
* Properties of entity JiBaiTaoCan.<br/>
* Can be used for QueryBuilder and for referencing column names.
*/
public class JiBaiTaoCanDao$Properties {
				/**
				 * Ordinals 0 to 8 must equal the column positions used by the DAO's bind and read
				 * code. Only Id is the primary key.
				 */
				public final static Property Id = new Property(0, Long.class, "id", true, "_id");
				public final static Property Packageid = new Property(1, Integer.class, "packageid", false, "PACKAGEID");
				public final static Property Packagename = new Property(2, String.class, "packagename", false, "PACKAGENAME");
				public final static Property Packagepic = new Property(3, String.class, "packagepic", false, "PACKAGEPIC");
				public final static Property Price = new Property(4, Integer.class, "price", false, "PRICE");
				public final static Property Count = new Property(5, Integer.class, "count", false, "COUNT");
				public final static Property Category = new Property(6, Integer.class, "category", false, "CATEGORY");
				public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
				public final static Property Data = new Property(8, String.class, "data", false, "DATA");
			}
