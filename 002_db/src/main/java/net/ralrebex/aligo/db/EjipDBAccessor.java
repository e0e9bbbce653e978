package net.ralrebex.aligo.db;

import com.aligo.db.DBAccessor;

/**
 * Adds nothing, so it behaves exactly as DBAccessor.
 */
public class EjipDBAccessor extends DBAccessor {


}
