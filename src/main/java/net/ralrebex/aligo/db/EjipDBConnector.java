package net.ralrebex.aligo.db;

import com.aligo.db.DBConnector;
import com.aligo.db.interfaces.DBConnectorInterface;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * EjipDBConnector implements DBConnectorInterface on top of a pooled DataSource looked up via JNDI.
 */

public class EjipDBConnector extends DBConnector
    implements DBConnectorInterface
{

  /**
   * Static, so one DataSource is shared by every connector.
   */
  private static DataSource ds = null;
  // Shadows the parent's field with the connection it holds at construction time
  protected Connection conn = super.conn;


  /**
   * The shadowing field copies super.conn only after super() returns; later parent
   * reassignments never reach it.
   */
  public EjipDBConnector()
    throws java.sql.SQLException, java.lang.ClassNotFoundException
  {
    super( );
    // The DataSource is shared and only looked up once
    if (ds == null)
    {
      try
      {
        ds = (DataSource) new InitialContext().lookup("jdbc/DefaultPooledDS");
      }
      catch (NamingException e)
      {
        // On a failed lookup ds stays null, the failure is raised, and the next construction tries
        // the lookup again.
        e.printStackTrace();
        throw new SQLException("JNDI lookup of jdbc/DefaultPooledDS failed: " + e.getMessage(), e);
      }
    }
  }

  
  public void rollback() throws SQLException
  {
    // With no connection yet, rollback and commit do nothing.
    if (conn != null)
    {
      conn.rollback();
    }
  }


  public void commit() throws SQLException
  {
    if (conn != null)
    {
      conn.commit();
    }
  }

  
  public boolean isClosed( )
  {
    try
    {
      // No connection counts as closed, so connect() will open one.
      if (conn != null)
        return conn.isClosed();
      else
        return true;
    }
    catch (java.sql.SQLException e)
    {
      e.printStackTrace();
    }
    // A failing status check also counts as closed, so connect() takes a fresh connection.
    return true;
  }


  /**
   * Obtain a connection from the DataSource if none is currently open.
   */
  public void connect()
      throws java.sql.SQLException
  {
    // An open connection is kept, so repeated calls take no extra pooled connections.
    if (isClosed())
    {
      System.out.println("BEGIN - EjipDBConnector.connect()");

      /**
       * Lets make the real connection
       */
      conn = ds.getConnection();

      System.out.println("END - EjipDBConnector.connect() successful.");
    }
  }


  /**
   * Call close on the Connection you hold to Ejip.Net
   */
  public void close() throws java.sql.SQLException
  {
    System.out.println("BEGIN - EjipDBConnector.close()");
    // conn keeps the closed connection, which isClosed() then reports, so connect() can reopen.
    conn.close();
    System.out.println("END - EjipDBConnector.close() successful.");
  }

}
