package net.ralrebex.aligo.db;

import com.aligo.db.AligoDBConnectionManager;

public class EjipDBConnectionManager extends AligoDBConnectionManager {

        /**
         * Passes the name straight to the parent and adds no behaviour.
         */
        public EjipDBConnectionManager(String aName) {
                super(aName);
        }

}
