/*
 * Keeps five boxes of question-answer pairs and saves them in working-directory files: object.ser
 * holds the serialized Box array, boxNumber.txt holds the index of the box questions are taken
 * from, and date.ser holds the time of the last session check. The constructor loads or creates
 * all three, and every later call works on the shared boxes array and boxNO. Ask_Question picks
 * the box, and then correct, wrong or deleteCurrent act on the question of boxes[boxNO]. Words
 * enter box 0 one at a time or from a spreadsheet read cell by cell with getcell.
 */
package tellavel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class BoxControl
{

    /**
     * Five boxes at indexes 0 to 4. If object.ser exists but cannot be read, the constructor prints
     * the exception and starts with five empty boxes, as it does when the file is missing.
     */
    Box[] boxes;
    ObjectInputStream obin;
    File datefile;
    private Date oldDate;
    private File boxNumberFile;
    /**
     * Index into boxes of the box being asked from. The value -1 means no box is left, and
     * setAvalableBox treats it as the signal to rescan. It is read from and written to
     * boxNumberFile as plain text.
     */
    private int boxNO;
    public static Date[] date = new Date[5];
    File f = new File("partition_finder.ser");

    public BoxControl()
    {




        boxNumberFile = new File("boxNumber.txt");
        try {
            // A missing file lands in the empty FileNotFoundException handler and leaves boxNO at
            // its default 0. Non-numeric text makes parseInt throw NumberFormatException out of
            // the constructor.
            BufferedReader br = new BufferedReader(new FileReader(boxNumberFile));
            String s = br.readLine();
            br.close();
            if (s != null) {
                boxNO = Integer.parseInt(s);
            } else {
                // An empty file is given 0, so the next start has a value to parse.
                try {
                    FileWriter fw = new FileWriter(boxNumberFile);
                    fw.write("0");
                    fw.close();
                    boxNO = 0;
                } catch (IOException ex1) {
                    Logger.getLogger(Leitner.class.getName()).log(Level.SEVERE, null, ex1);
                }
            }
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        }
        datefile = new File("date.ser");
        // Seeding date.ser with the current time gives loadBoxUseDateInOldDate a date to read on
        // first use, so a first setAvalableBox on the same day sees a difference of 0 days.
        if (!datefile.exists()) {
            try {
                datefile.createNewFile();
                Date date = new Date();
                FileOutputStream ff = new FileOutputStream(datefile);
                ObjectOutputStream obout = new ObjectOutputStream(ff);
                obout.writeObject(date);
                ff.close();
                obout.close();
            } catch (IOException ex) {
                Logger.getLogger(BoxControl.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        File f = new File("object.ser");
        if (f.exists()) {

            try {

                FileInputStream ff = new FileInputStream(f);
                // The result is cast to Box[]. A file holding any other type throws
                // ClassCastException, which none of these handlers catch.
                obin = new ObjectInputStream(ff);

                boxes = (Box[]) obin.readObject();

                ff.close();

                obin.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }


        }
        if (boxes == null) {
            // With no readable saved store, five empty boxes numbered 1 to 5 (index plus one) are
            // created and written at once, so the next start takes the load branch.
            boxes = new Box[5];
            for (int i = 0; i < boxes.length; i++) {
                boxes[i] = new Box(i + 1);
            }
            try {
                FileOutputStream ff = new FileOutputStream(f);
                ObjectOutputStream obout = new ObjectOutputStream(ff);
                obout.writeObject(boxes);
                ff.close();
                obout.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Adds one pair to the first box and then saves the whole array.
     */
    public void Add_One_Word(String question, String answer)
    {

        boxes[0].insert(question, answer);
        File f = new File("object.ser");
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        write_object_on_file();



    }

    /**
     * Row ranges are half-open and 1-based, as getcell counts them: QuestionStartRow 2 with
     * QuestionEndRow 5 reads rows 2, 3 and 4. getcell reopens the workbook for every cell, so n
     * pairs cost 2n file reads.
     */
    public void Add_Words_With_Eecell(String excellfileaddress, int QuestionStartRow, int QuestionEndRow, int QuestionColumn, int AnswerStartRow, int AnswerEndRow, int AnswerColumn)
    {


        ArrayList<String> arquestion = new ArrayList<>();
        ArrayList<String> aranswer = new ArrayList<>();
        for (int i = QuestionStartRow; i < QuestionEndRow; i++) {
            arquestion.add(getcell(i, QuestionColumn, excellfileaddress));
        }

        for (int i = AnswerStartRow; i < AnswerEndRow; i++) {
            aranswer.add(getcell(i, AnswerColumn, excellfileaddress));
        }

        // Questions and answers are paired by position. If the answer range yields fewer entries
        // than the question range, aranswer.get throws IndexOutOfBoundsException before anything
        // is saved. A cell getcell cannot read contributes its message text like any other value.
        for (int i = 0; i < arquestion.size(); i++) {
            boxes[0].insertToUper(arquestion.get(i), aranswer.get(i));

        }
        write_object_on_file();
    }

    /**
     * Overwrites object.ser with the entire boxes array. This is the only place the store is
     * saved, so changes from correct, wrong, deleteCurrent and deleteQuestion reach disk only when
     * it runs. Each step has its own try, so a failure is printed and the later steps still run.
     */
    public void write_object_on_file()
    {
        File f = new File("object.ser");
        FileOutputStream ff = null;
        try {
            ff = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ObjectOutputStream obout = null;
        try {
            obout = new ObjectOutputStream(ff);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            obout.writeObject(boxes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ff.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            obout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void Write_Learned_Word_On_Excell_File(String Question, String answer, String directory_address)
    {
        // Creates the workbook with a single sheet on first use, so the read below always finds
        // sheet 0.
        File f = new File(directory_address + "/learned word.xls");
        if (!f.exists()) {
            try {
                f.createNewFile();
                HSSFWorkbook workbook = new HSSFWorkbook();
                workbook.createSheet("learned sheet");
                FileOutputStream out = new FileOutputStream(f);
                workbook.write(out);
                out.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        FileInputStream file = null;
        try {
            file = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HSSFWorkbook workbook = null;
        try {
            workbook = new HSSFWorkbook(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The new row goes one past getLastRowNum, so each call appends. Column 0 takes the
        // question and column 1 the answer, and then the whole workbook is written back over the
        // same file.
        HSSFSheet sheet = workbook.getSheetAt(0);
        int rows = sheet.getLastRowNum();
        Row row = sheet.createRow(rows + 1);
        Cell cell = row.createCell(0);
        cell.setCellValue(Question);
        cell = row.createCell(1);
        cell.setCellValue(answer);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        try {
            workbook.write(out);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            out.close();
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a box for a new session only when boxNO is -1 and the day has advanced since date.ser
     * was last written. The difference counts calendar days, across a change of year too: last
     * use on 2025-12-31 with today on 2026-01-01 gives 1.
     */
    public void setAvalableBox()
    {
        loadBoxUseDateInOldDate();
        System.out.println("in setAvalableBox");
        GregorianCalendar oldCalendar = new GregorianCalendar();
        oldCalendar.setTime(oldDate);
        int diffInDays = (int) ChronoUnit.DAYS.between(oldCalendar.toZonedDateTime().toLocalDate(), LocalDate.now());
        System.out.println(diffInDays);
        // Scans from the last box down, and the first box whose partition 0 is non-empty becomes
        // boxNO and is saved. Each higher box met with an empty partition 0 is refined first. If
        // nothing qualifies, boxNO stays -1.
        if (boxNO == -1 && diffInDays > 0) {
            for (int i = 4; i >= 0; i--) {
                System.out.println(i + "  ->  " + boxes[i].getLastPartitionSize());
                if (!boxes[i].question_answer[0].isEmpty()) {
                    boxNO = i;
                    saveBoxNo();
                    break;
                } else {
                    if (i != 0 && boxes[i].question_answer[0].isEmpty()) {
                        refine(i);
                    }

                }
            }
        }
        // The timestamp is rewritten on every call, so the day count above is measured from the
        // previous call, not from the previous rescan.
        saveBoxUseDate();
    }

    /**
     * Steps down one box whenever the current box returns null. Example: boxes 3 and 2 are empty
     * and box 1 holds a question, so two recursive calls follow, boxNO is saved as 1 and that
     * question is returned. Stepping below box 0 gives -1. The recursive setAvalableBox has just
     * stamped today's date, so it does not rescan, and null is returned after the dialog.
     */
    public Question_Answer Ask_Question()
    {
        setAvalableBox();


        if (boxNO == -1) {
            JOptionPane.showMessageDialog(null, "سوالی برای امروز وجود ندارد.");
            write_object_on_file();
            return null;
        }
        if (boxes[boxNO].getQuestion_Answer() == null) {
            boxNO--;
            saveBoxNo();
            write_object_on_file();
            return Ask_Question();
        }
        write_object_on_file();

        return boxes[boxNO].getQuestion_Answer();
    }

    /**
     * BoxNo is 1-based, matching the numbers given to Box in the constructor. The change is not
     * saved here.
     */
    public void deleteQuestion(int BoxNo)
    {
        boxes[BoxNo - 1].deleteQuestion();
    }

    /**
     * row and column are 1-based positions among the rows and cells that exist in the sheet. POI's
     * sheet and row iterators skip rows and cells never created, so gaps in the file shift the
     * count. Only the first sheet is read, and any name not ending in .xlsx is opened as .xls.
     */
    public String getcell(int row, int column, String fileaddress)
    {
        try (FileInputStream file = new FileInputStream(new File(fileaddress))) {
            Iterator<Row> rowIterator = null;
            if (fileaddress.endsWith(".xlsx")) {
                XSSFWorkbook workbook = new XSSFWorkbook(file);
                XSSFSheet sheet = workbook.getSheetAt(0);
                rowIterator = sheet.iterator();
            } else {
                HSSFWorkbook workbook = new HSSFWorkbook(file);
                HSSFSheet sheet = workbook.getSheetAt(0);
                rowIterator = sheet.iterator();
            }

            for (int i = 1; i < row; i++) {
                if (rowIterator.hasNext()) {
                    rowIterator.next();
                } else {
                    return "wrong file!!!! is that exell file row exist at all?!!!!!";

                }
            }
            if (rowIterator.hasNext()) {
                Row r = rowIterator.next();
                Iterator<Cell> cellIterator = r.cellIterator();
                for (int i = 1; i < column; i++) {
                    if (cellIterator.hasNext()) {
                        cellIterator.next();
                    } else {
                        return "wrong file!!!! is that exell file cell exist at all?!!!!!";

                    }
                }
                // Numeric cells come back as Java double text, so 5 becomes "5.0". Any other cell
                // type, a row past the end, or next() on an exhausted cell iterator yields a fixed
                // message string. A file that cannot be opened or parsed throws instead.
                Cell c = cellIterator.next();
                if (Cell.CELL_TYPE_STRING == c.getCellType()) {
                    return c.getStringCellValue();
                } else if (Cell.CELL_TYPE_NUMERIC == c.getCellType()) {
                    return c.getNumericCellValue() + "";
                }

            }
            return "Cell type is not string or numeric.,aybe its date type or blank or......";
        }
        catch (NoSuchElementException e)
        {
        return "Cell type is not string or numeric.,aybe its date type or blank or......";
        }
        catch (IOException e)
        {
        throw new UncheckedIOException(e);
        }

    }

    /**
     * Writes boxNO as decimal text so the constructor restores it on the next start.
     */
    private void saveBoxNo()
    {
        try {
            FileWriter fw = new FileWriter(boxNumberFile);
            fw.write(String.valueOf(boxNO));
            fw.close();
        } catch (IOException ex) {
            Logger.getLogger(Leitner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Requires boxNO between 0 and 4. Moves the current question up one box; from the last box it
     * leaves the store and is appended to the learned-words spreadsheet. Nothing here writes
     * object.ser.
     */
    public void correct()
    {
        Question_Answer qa = boxes[boxNO].getQuestion_Answer();
        boxes[boxNO].deleteQuestion();
        if (boxNO >= 4) {

            // Fallback directory, used when the learned-address file cannot be opened or read.
            // Otherwise the file's first line replaces it.
            String s = "d://";
            try {
                BufferedReader f = new BufferedReader(new FileReader(Leitner.getLearnedAddressFile()));
                s = f.readLine();
                f.close();
            } catch (FileNotFoundException ex) {
                Logger.getLogger(BoxControl.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(BoxControl.class.getName()).log(Level.SEVERE, null, ex);
            }
            Write_Learned_Word_On_Excell_File(qa.getQuestion(), qa.getAnswer(), s);
        } else {
            boxes[boxNO + 1].insert(qa.getQuestion(), qa.getAnswer());
        }

    }

    /**
     * Sends the current question back to box 0 through insertWrong, whichever box it was asked
     * from.
     */
    public void wrong()
    {
        Question_Answer qa = boxes[boxNO].getQuestion_Answer();
        boxes[boxNO].deleteQuestion();
        boxes[0].insertWrong(qa.getQuestion(), qa.getAnswer());
    }

    /**
     * Drops the current question without moving it anywhere.
     */
    public void deleteCurrent()
    {
        boxes[boxNO].deleteQuestion();
    }

    /**
     * Stores the current time in date.ser, which setAvalableBox reads back to measure elapsed
     * days.
     */
    public void saveBoxUseDate()
    {
        try {
            Date date = new Date();
            FileOutputStream ff = new FileOutputStream(datefile);
            ObjectOutputStream obout = new ObjectOutputStream(ff);
            obout.writeObject(date);
            ff.close();
            obout.close();
        } catch (IOException ex) {
            Logger.getLogger(BoxControl.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the stored time into oldDate. On failure the exception is printed and oldDate keeps
     * its earlier value.
     */
    public void loadBoxUseDateInOldDate()
    {
        try {

            FileInputStream ff = new FileInputStream(datefile);
            obin = new ObjectInputStream(ff);

            oldDate = (Date) obin.readObject();

            ff.close();

            obin.close();




        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shifts every partition of box p down by one index: all entries of partition i+1 are moved,
     * in order, onto partition i. Sizes 0, 3, 2 become 3, 0, 2 after i = 0 and then 3, 2, 0 after
     * i = 1, so the last partition ends empty.
     */
    private void refine(int p)
    {
        for (int i = 0; i < boxes[p].question_answer.length - 1; i++) {
            // The count is captured once, so the inner loop runs for the entries present at the
            // start, whatever the size does during the moves.
            int s = boxes[p].question_answer[i + 1].size();
            for (int j = 0; j < s; j++) {
                System.out.println("ITERATE" + boxes[p].question_answer[i + 1].size());
                Question_Answer qa1 = boxes[p].question_answer[i + 1].dequeu();
                boxes[p].question_answer[i + 1].delet();
                boxes[p].question_answer[i].enqueue(qa1.getQuestion(), qa1.getAnswer());
            }
        }

    }
}
