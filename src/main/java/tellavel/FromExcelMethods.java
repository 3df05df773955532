/*
 * Supplies a spreadsheet path plus question and answer columns and row ranges.
 */
package tellavel;

public interface FromExcelMethods
{
public String getPath();
public int getAColumn();
public int getAStart();
public int getAEnd();
public int getQColumn();
public int getQStart();
public int getQEnd();
}
