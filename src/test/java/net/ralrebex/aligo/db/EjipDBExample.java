/*
 * Walks one connector through a unit of work: bind the pool, fetch a connected connector through
 * the manager, commit two inserts, roll back a third, print what survives, then recycle.
 * bindPool() must run first, because the connector's constructor looks the DataSource up by name.
 */
package net.ralrebex.aligo.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcConnectionPool;

/**
 * Plays the host's part, an H2 pool bound in an in-memory JNDI at jdbc/DefaultPooledDS, then uses
 * the library as the Aligo layer would.
 */
public class EjipDBExample
{

  static JdbcConnectionPool bindPool() throws Exception
  {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
    // the table outlives recycled connections.
    JdbcConnectionPool pool = JdbcConnectionPool.create("jdbc:h2:mem:ejip;DB_CLOSE_DELAY=-1", "sa", "");
    new InitialContext().createSubcontext("jdbc").bind("DefaultPooledDS", pool);
    return pool;
  }

  static void insert(Connection conn, String name) throws Exception
  {
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO item(name) VALUES (?)"))
    {
      ps.setString(1, name);
      ps.executeUpdate();
    }
  }

  public static void main(String[] args) throws Exception
  {
    bindPool();
    EjipDBConnectionManager manager = new EjipDBConnectionManager(EjipDBConnector.class.getName());
    EjipDBConnector connector = manager.fetch();
    Connection conn = connector.conn;
    // Without this each insert would commit on its own and rollback() would have nothing to undo.
    conn.setAutoCommit(false);
    conn.createStatement().execute("CREATE TABLE item(name VARCHAR(40))");
    insert(conn, "kept 1");
    insert(conn, "kept 2");
    connector.commit();
    insert(conn, "rolled back");
    connector.rollback();
    // Prints only kept 1 and kept 2.
    try (ResultSet rs = conn.createStatement().executeQuery("SELECT name FROM item ORDER BY name"))
    {
      while (rs.next())
      {
        System.out.println("row: " + rs.getString(1));
      }
    }
    manager.recycle(connector);
    System.out.println("statusOK: " + new EjipDBAccessor().statusOK());
  }

}
