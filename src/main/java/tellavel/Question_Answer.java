/*
 * One word: a question and its answer, kept together as they move through the boxes.
 */
package tellavel;

import java.io.Serializable;

public class Question_Answer implements Serializable
{

    private final String question;
    private final String answer;

    public Question_Answer(String question, String answer)
    {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion()
    {
        return question;
    }

    public String getAnswer()
    {
        return answer;
    }
}
