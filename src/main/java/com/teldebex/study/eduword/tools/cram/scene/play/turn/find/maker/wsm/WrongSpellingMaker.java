package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker.wsm;

/**
 * Makes a misspelled copy of a word or a meaning for the find turn.
 */
public class WrongSpellingMaker
{
    private static final WrongSpellingMaker INSTANCE = new WrongSpellingMaker();

    private WSMAbstract mWSM = new WSMEnglish();

    public static WrongSpellingMaker getInstance()
    {
        return INSTANCE;
    }

    private WrongSpellingMaker()
    {
    }

    /**
     * Tries up to tries times for a slip that differs from text; text comes back unchanged when
     * none does.
     */
    public String makeWrongSpelling(String text, int tries)
    {
        String wrong = text;
        for(int i = 0; i < tries && wrong.equals(text); ++i)
        {
            wrong = mWSM.make(text);
        }
        return wrong;
    }
}
