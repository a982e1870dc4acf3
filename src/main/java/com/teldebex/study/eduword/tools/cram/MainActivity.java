/*
 * Stand-alone entry activity: it uses the default word data and opens on the intro scene, unlike
 * the variant fed by the related app.
 */
package com.teldebex.study.eduword.tools.cram;

import com.teldebex.study.eduword.tools.cram.data.WSWordDataDefault;
import com.teldebex.study.eduword.tools.cram.data.WSWordDataInterface;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.scene.intro.SceneIntro;

public class MainActivity extends CramActivity {

	@Override
	public WSWordDataInterface makeWordData() {
        return new WSWordDataDefault(this);
	}

	@Override
	public ZFWScene makeFirstScene() {
		return new SceneIntro(this);
	}
	
}
