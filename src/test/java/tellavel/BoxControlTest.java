/*
 * Checks BoxControl through its public calls and its boxes and question_answer fields: adding a
 * word, importing .xlsx and .xls sheets, correct, wrong and delete, refinement on a new day,
 * stepping down from an empty box, writing learned words, and the chart's dataset. Before each
 * test the four files the code keeps are deleted. Some tests then write date.ser or boxNumber.txt
 * themselves and build a new BoxControl, so that it starts from a chosen last-use day or box.
 */
package tellavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jfree.data.category.CategoryDataset;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs in target/, where BoxControl keeps its files. The "no question for today" path is avoided:
 * it opens a dialog.
 */
public class BoxControlTest
{

    @Before
    public void emptyStore()
    {
        // File.delete just returns false when a file is absent, so a first run and a rerun both
        // start with no stored words, day or box.
        for (String name : new String[]{"object.ser", "boxNumber.txt", "date.ser", "learnedAddress.txt"}) {
            new File(name).delete();
        }
    }

    private static void write(File f, String text) throws IOException
    {
        try (FileWriter fw = new FileWriter(f)) {
            fw.write(text);
        }
    }

    /** Makes the next BoxControl see its last use on lastUse, with no box chosen. */
    private static void lastUse(LocalDate lastUse) throws IOException
    {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("date.ser"))) {
            // Writes a Date for midnight of lastUse in the system zone as the only object in
            // date.ser.
            out.writeObject(Date.from(lastUse.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        }
        write(new File("boxNumber.txt"), "-1");
    }

    @Test
    public void addedWordIsAskedAndKept()
    {
        BoxControl bc = new BoxControl();
        bc.Add_One_Word("سیب", "apple");
        Question_Answer qa = bc.Ask_Question();
        assertEquals("سیب", qa.getQuestion());
        assertEquals("apple", qa.getAnswer());
        // A second BoxControl still gets the word, because asking leaves it in place and the add
        // is stored without an explicit write.
        assertEquals("apple", new BoxControl().Ask_Question().getAnswer());
    }

    @Test
    public void wordsComeFromXlsxAndXls() throws IOException
    {
        BoxControl bc = new BoxControl();
        for (String name : new String[]{"words.xlsx", "words.xls"}) {
            Workbook wb = name.endsWith(".xlsx") ? new XSSFWorkbook() : new HSSFWorkbook();
            Sheet sheet = wb.createSheet();
            Row row = sheet.createRow(0);
            row.createCell(0).setCellValue("one");
            row.createCell(1).setCellValue("یک");
            row = sheet.createRow(1);
            row.createCell(0).setCellValue("two");
            // A numeric cell comes back as the text of a double, which is why 2.0 is expected
            // below.
            row.createCell(1).setCellValue(2);
            try (FileOutputStream out = new FileOutputStream(name)) {
                wb.write(out);
            }
            // Question rows 1 to 3, with 3 excluded, are sheet rows 0 and 1, read from column 1,
            // which is cell 0; answers come from column 2, which is cell 1.
            bc.Add_Words_With_Eecell(name, 1, 3, 1, 1, 3, 2);
            assertEquals("یک", bc.Ask_Question().getAnswer());
            bc.deleteCurrent();
            assertEquals("2.0", bc.Ask_Question().getAnswer());
            bc.deleteCurrent();
            // Row 4 lies past the two rows written, and getcell is expected to answer with text
            // beginning with wrong file.
            assertTrue(bc.getcell(4, 1, name).startsWith("wrong file"));
        }
    }

    @Test
    public void correctWrongAndDeleteInTheFirstBox()
    {
        BoxControl bc = new BoxControl();
        bc.Add_One_Word("a", "1");
        bc.Add_One_Word("b", "2");
        bc.Add_One_Word("c", "3");
        bc.Ask_Question();
        bc.correct();
        // The word marked correct lands in the second box's last partition, index 1 of its two.
        assertEquals(1, bc.boxes[1].getLastPartitionSize());
        assertEquals("a", bc.boxes[1].question_answer[1].dequeu().getQuestion());
        bc.Ask_Question();
        // b goes back to the tail of the due partition behind c, so the next ask gets c, which is
        // deleted, leaving only b.
        bc.wrong();
        bc.Ask_Question();
        bc.deleteCurrent();
        assertEquals(1, bc.boxes[0].question_answer[0].size());
        assertEquals("b", bc.Ask_Question().getQuestion());
    }

    @Test
    public void newDayRefinesAndAsksTheHighestBoxDue() throws IOException
    {
        BoxControl bc = new BoxControl();
        bc.Add_One_Word("a", "1");
        bc.Ask_Question();
        bc.correct();
        bc.Add_One_Word("b", "2");
        // Setting the last use to yesterday makes the next BoxControl start a new day, which moves
        // a into partition 0 of the second box.
        lastUse(LocalDate.now().minusDays(1));
        bc = new BoxControl();
        assertEquals("b", bc.Ask_Question().getQuestion());
        assertEquals(1, bc.boxes[1].question_answer[0].size());
        bc.deleteCurrent();
        bc.write_object_on_file();
        lastUse(LocalDate.now().minusDays(1));
        bc = new BoxControl();
        // After b is deleted and another day passes, a is asked, and a wrong answer sends it back
        // to the first box.
        assertEquals("a", bc.Ask_Question().getQuestion());
        bc.wrong();
        assertEquals("a", bc.boxes[0].getQuestion_Answer().getQuestion());
    }

    @Test
    public void newDayCountsAcrossAChangeOfYear() throws IOException
    {
        new BoxControl().Add_One_Word("a", "1");
        // The thirty-first of December of last year lies across a change of year, yet the word in
        // the first box is still asked.
        lastUse(LocalDate.of(LocalDate.now().getYear() - 1, 12, 31));
        assertEquals("a", new BoxControl().Ask_Question().getQuestion());
    }

    @Test
    public void askStepsDownFromAnEmptyBox() throws IOException
    {
        new BoxControl().Add_One_Word("a", "1");
        // boxNumber.txt says 2 while only the first box holds a word, and asking still finds that
        // word.
        write(new File("boxNumber.txt"), "2");
        assertEquals("a", new BoxControl().Ask_Question().getQuestion());
    }

    @Test
    public void correctInTheLastBoxWritesTheLearnedFile() throws IOException
    {
        File dir = new File("learned");
        dir.mkdirs();
        File learned = new File(dir, "learned word.xls");
        learned.delete();
        write(Leitner.getLearnedAddressFile(), dir.getAbsolutePath() + "\n");
        write(new File("boxNumber.txt"), "4");
        BoxControl bc = new BoxControl();
        for (String word : new String[]{"x", "y"}) {
            // Each word enters partition 0 of the fifth box and is then asked and corrected, so
            // both are written to the learned file in order.
            bc.boxes[4].insertToUper(word, word + "!");
            bc.Ask_Question();
            bc.correct();
        }
        assertTrue(bc.boxes[4].question_answer[0].isEmpty());
        try (FileInputStream in = new FileInputStream(learned)) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            Row last = sheet.getRow(sheet.getLastRowNum());
            assertEquals("y", last.getCell(0).getStringCellValue());
            assertEquals("y!", last.getCell(1).getStringCellValue());
            assertEquals("x", sheet.getRow(sheet.getLastRowNum() - 1).getCell(0).getStringCellValue());
        }
    }

    @Test
    public void chartShowsPartitionSizes()
    {
        BoxControl bc = new BoxControl();
        bc.Add_One_Word("a", "1");
        bc.Add_One_Word("b", "2");
        bc.Ask_Question();
        bc.correct();
        Chart.createDemoPanel();
        Chart.updateChart(bc);
        CategoryDataset d = Chart.getChPanel().getChart().getCategoryPlot().getDataset();
        // Rows are partitions, columns are boxes.
        assertEquals(1, d.getValue(0, 0).intValue());
        assertEquals(1, d.getValue(1, 1).intValue());
        // Row 13 is the last of the fifth box's fourteen partitions, and it is empty here.
        assertEquals(0, d.getValue(13, 4).intValue());
    }
}
