// Stand-in for the Aligo framework interface, which no registry serves: only what this project calls.
package com.aligo.db.interfaces;

import java.sql.SQLException;

public interface DBConnectorInterface
{
  void close() throws SQLException;
}
