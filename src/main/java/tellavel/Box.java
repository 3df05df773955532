/*
 * One of the five boxes, split into day partitions. Partition 0 holds the words due now;
 * BoxControl.refine moves every partition one step nearer to 0 on a new day.
 */
package tellavel;

import java.io.Serializable;

public class Box implements Serializable
{

    /**
     * Partitions of boxes 1 to 5, as Chart.updateChart reads them.
     */
    private static final int[] PARTITIONS = {2, 2, 5, 8, 14};
    Queue[] question_answer;
    private final int number;

    /** number is 1 to 5. */
    public Box(int number)
    {
        this.number = number;
        question_answer = new Queue[PARTITIONS[number - 1]];
        for (int i = 0; i < question_answer.length; i++) {
            question_answer[i] = new Queue();
        }
    }

    /**
     * The head of partition 0, or null when no word is due.
     */
    public Question_Answer getQuestion_Answer()
    {
        return question_answer[0].dequeu();
    }

    public void deleteQuestion()
    {
        question_answer[0].delet();
    }

    public int getLastPartitionSize()
    {
        return question_answer[question_answer.length - 1].size();
    }

    /**
     * A word entering a box waits in its last partition. The first box is never refined, so there
     * the word is due at once.
     */
    public void insert(String question, String answer)
    {
        question_answer[number == 1 ? 0 : question_answer.length - 1].enqueue(question, answer);
    }

    /** A word from a spreadsheet is due at once. */
    public void insertToUper(String question, String answer)
    {
        question_answer[0].enqueue(question, answer);
    }

    /** A word answered wrong is due at once. */
    public void insertWrong(String question, String answer)
    {
        question_answer[0].enqueue(question, answer);
    }
}
