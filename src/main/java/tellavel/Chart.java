/*
 * Draws, as a vertical stacked bar chart, how many entries sit in each partition of each of the
 * five boxes. Boxes are the categories (h1 to h5) and partitions are the stacked series (p1 to
 * p14). Everything lives in static fields, so there is one chart per program. createDemoPanel must
 * run first to build the dataset with one fixed value per segment, plus the chart and the panel.
 * updateChart later overwrites those values from a BoxControl, and because the chart listens to
 * the same dataset object, each update shows without rebuilding.
 */
package tellavel;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class Chart extends ChartPanel
{

    /**
     * Only wraps ChartPanel; all chart building is done by the static methods.
     */
    public Chart(JFreeChart chart)
    {
        super(chart);

    }
    /**
     * Shared by createDataset, createDemoPanel and updateChart. It is null until createDemoPanel
     * runs, so calling updateChart before that throws NullPointerException.
     */
    private static DefaultCategoryDataset defaultcategorydataset;
    /**
     * Column keys, one label per box, in box order h1 to h5 for indexes 0 to 4.
     */
    private static String h1 = "خانه اول";
    private static String h2 = "خانه دوم";
    private static String h3 = "خانه سوم";
    private static String h4 = "خانه چهارم";
    private static String h5 = "خانه پنجم";
    /**
     * Row keys, one label per partition index: p1 for index 0 through p14 for index 13.
     */
    private static String p1 = "قسمت اول";
    private static String p2 = "قسمت دوم";
    private static String p3 = "قسمت سوم";
    private static String p4 = "قسمت چهارم";
    private static String p5 = "قسمت پنجم";
    private static String p6 = "قسمت ششم";
    private static String p7 = "قسمت هفتم";
    private static String p8 = "قسمت هشتم";
    private static String p9 = "قسمت نهم";
    private static String p10 = "قسمت دهم";
    private static String p11 = "قسمت یازدهم";
    private static String p12 = "قسمت دوازدهم";
    private static String p13 = "قسمت سیزدهم";
    private static String p14 = "قسمت چهاردهم";
    private static JFreeChart jfreechart;
    private static ChartPanel chPanel;

    public static void setChPanel(ChartPanel chPanel)
    {
        Chart.chPanel = chPanel;
    }

    public static ChartPanel getChPanel()
    {
        return chPanel;
    }

    /**
     * Each addValue pairs a partition label with a box label. The five boxes receive 1, 2, 5, 8
     * and 14 segments here, all with the same value. The first box gets its second segment only
     * when updateChart adds it.
     */
    private static CategoryDataset createDataset()
    {

        defaultcategorydataset = new DefaultCategoryDataset();
        defaultcategorydataset.addValue(32D, p1, h1);
        defaultcategorydataset.addValue(32D, p1, h2);
        defaultcategorydataset.addValue(32D, p2, h2);
        defaultcategorydataset.addValue(32D, p1, h3);
        defaultcategorydataset.addValue(32D, p2, h3);
        defaultcategorydataset.addValue(32D, p3, h3);
        defaultcategorydataset.addValue(32D, p4, h3);
        defaultcategorydataset.addValue(32D, p5, h3);
        defaultcategorydataset.addValue(32D, p1, h4);
        defaultcategorydataset.addValue(32D, p2, h4);
        defaultcategorydataset.addValue(32D, p3, h4);
        defaultcategorydataset.addValue(32D, p4, h4);
        defaultcategorydataset.addValue(32D, p5, h4);
        defaultcategorydataset.addValue(32D, p6, h4);
        defaultcategorydataset.addValue(32D, p7, h4);
        defaultcategorydataset.addValue(32D, p8, h4);
        defaultcategorydataset.addValue(32D, p1, h5);
        defaultcategorydataset.addValue(32D, p2, h5);
        defaultcategorydataset.addValue(32D, p3, h5);
        defaultcategorydataset.addValue(32D, p4, h5);
        defaultcategorydataset.addValue(32D, p5, h5);
        defaultcategorydataset.addValue(32D, p6, h5);
        defaultcategorydataset.addValue(32D, p7, h5);
        defaultcategorydataset.addValue(32D, p8, h5);
        defaultcategorydataset.addValue(32D, p9, h5);
        defaultcategorydataset.addValue(32D, p10, h5);
        defaultcategorydataset.addValue(32D, p11, h5);
        defaultcategorydataset.addValue(32D, p12, h5);
        defaultcategorydataset.addValue(32D, p13, h5);
        defaultcategorydataset.addValue(32D, p14, h5);
        return defaultcategorydataset;

    }

    /**
     * The three booleans turn on the legend and tooltips and leave URLs off. Item labels from the
     * standard generator print each segment's value on its bar, and bar outlines are switched off.
     */
    private static JFreeChart createChart(CategoryDataset categorydataset)
    {

        jfreechart = ChartFactory.createStackedBarChart("تعداد کلمات موجود در هر قسمت", "قسمتهای موجود", "تعداد کلمه", categorydataset, PlotOrientation.VERTICAL, true, true, false);
        CategoryPlot categoryplot = (CategoryPlot) jfreechart.getPlot();
        StackedBarRenderer stackedbarrenderer = (StackedBarRenderer) categoryplot.getRenderer();
        stackedbarrenderer.setDrawBarOutline(false);
        stackedbarrenderer.setBaseItemLabelsVisible(true);
        stackedbarrenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
        return jfreechart;
    }

    /**
     * Rebuilds the dataset, chart and panel and stores them in the static fields, replacing any
     * earlier chart.
     */
    public static JPanel createDemoPanel()
    {
        defaultcategorydataset = (DefaultCategoryDataset) createDataset();
        jfreechart = createChart(defaultcategorydataset);
        chPanel = new Chart(jfreechart);
        return chPanel;
    }

    /**
     * Copies partition sizes from bc.boxes into the dataset; addValue on an existing row and
     * column key replaces that value. Boxes are read for 2, 2, 5, 8 and 14 partitions, so a box
     * with fewer partitions throws ArrayIndexOutOfBoundsException, and a null boxes array throws
     * NullPointerException.
     */
    public static void updateChart(BoxControl bc)
    {
        Box[] box = bc.boxes;
        defaultcategorydataset.addValue(box[0].question_answer[0].size(), p1, h1);
        defaultcategorydataset.addValue(box[0].question_answer[1].size(), p2, h1);
        defaultcategorydataset.addValue(box[1].question_answer[0].size(), p1, h2);
        defaultcategorydataset.addValue(box[1].question_answer[1].size(), p2, h2);
        defaultcategorydataset.addValue(box[2].question_answer[0].size(), p1, h3);
        defaultcategorydataset.addValue(box[2].question_answer[1].size(), p2, h3);
        defaultcategorydataset.addValue(box[2].question_answer[2].size(), p3, h3);
        defaultcategorydataset.addValue(box[2].question_answer[3].size(), p4, h3);
        defaultcategorydataset.addValue(box[2].question_answer[4].size(), p5, h3);
        defaultcategorydataset.addValue(box[3].question_answer[0].size(), p1, h4);
        defaultcategorydataset.addValue(box[3].question_answer[1].size(), p2, h4);
        defaultcategorydataset.addValue(box[3].question_answer[2].size(), p3, h4);
        defaultcategorydataset.addValue(box[3].question_answer[3].size(), p4, h4);
        defaultcategorydataset.addValue(box[3].question_answer[4].size(), p5, h4);
        defaultcategorydataset.addValue(box[3].question_answer[5].size(), p6, h4);
        defaultcategorydataset.addValue(box[3].question_answer[6].size(), p7, h4);
        defaultcategorydataset.addValue(box[3].question_answer[7].size(), p8, h4);
        defaultcategorydataset.addValue(box[4].question_answer[0].size(), p1, h5);
        defaultcategorydataset.addValue(box[4].question_answer[1].size(), p2, h5);
        defaultcategorydataset.addValue(box[4].question_answer[2].size(), p3, h5);
        defaultcategorydataset.addValue(box[4].question_answer[3].size(), p4, h5);
        defaultcategorydataset.addValue(box[4].question_answer[4].size(), p5, h5);
        defaultcategorydataset.addValue(box[4].question_answer[5].size(), p6, h5);
        defaultcategorydataset.addValue(box[4].question_answer[6].size(), p7, h5);
        defaultcategorydataset.addValue(box[4].question_answer[7].size(), p8, h5);
        defaultcategorydataset.addValue(box[4].question_answer[8].size(), p9, h5);
        defaultcategorydataset.addValue(box[4].question_answer[9].size(), p10, h5);
        defaultcategorydataset.addValue(box[4].question_answer[10].size(), p11, h5);
        defaultcategorydataset.addValue(box[4].question_answer[11].size(), p12, h5);
        defaultcategorydataset.addValue(box[4].question_answer[12].size(), p13, h5);
        defaultcategorydataset.addValue(box[4].question_answer[13].size(), p14, h5);

    }
}
