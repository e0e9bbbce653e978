// Stand-in for the Aligo framework class, which no registry serves: only what this project calls.
package com.aligo.db;

public class DBAccessor
{
}
