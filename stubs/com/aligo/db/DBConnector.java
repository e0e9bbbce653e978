// Stand-in for the Aligo framework class, which no registry serves: only what this project calls.
package com.aligo.db;

import java.sql.Connection;

public class DBConnector
{
  protected Connection conn;
}
