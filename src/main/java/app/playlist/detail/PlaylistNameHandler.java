package app.playlist.detail;

public final class PlaylistNameHandler extends j.s.c.k_2 implements j.s.b.l_2 {
    public final ChoosePlaylistAction action;

    public PlaylistNameHandler(ChoosePlaylistAction choosePlaylistAction) {
        super(1);
        this.action = choosePlaylistAction;
    }

    /**
     * Runs with the name typed into the new-playlist sheet and creates that playlist containing
     * the action's song.
     */
    @Override
    public Object invoke(Object str) {
        String str2 = (String) str;
        j.s.c.j_2.d(str2, "playlistName");
        this.action.listener.activityHolder.this$0.getDetailPlaylistViewModel().createNewPlaylist(this.action.song, str2);
        return j.m_2.a;
    }
}
