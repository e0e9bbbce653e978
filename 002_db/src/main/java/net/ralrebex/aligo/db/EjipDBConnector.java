package net.ralrebex.aligo.db;

import com.aligo.db.DBConnector;

import java.sql.Connection;
import java.sql.SQLException;

public class EjipDBConnector extends DBConnector {

        // Shadows the parent's field with the connection it holds at construction time
        protected Connection conn = super.conn;

        /**
         * The shadowing field copies super.conn only after super() returns; later parent
         * reassignments never reach it.
         */
        public EjipDBConnector() throws SQLException, ClassNotFoundException {
                super();
        }

}
