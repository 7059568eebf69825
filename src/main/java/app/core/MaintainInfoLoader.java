package app.core;

import com.obverix.muapp.model.sysMaintain.MaintainBean;

/**
 * Queries the maintenance ("guapai") info and hands it to the application; a failed query keeps
 * the info held before.
 */
class MaintainInfoLoader extends TypeReference<ApiResult<MaintainBean>> implements Runnable {

    final MuApplication host;

    MaintainInfoLoader(MuApplication host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            RequestBuilder<MaintainBean> request = new RequestBuilder.Builder<MaintainBean>()
                    .setResultType(this)
                    .setMethod(HttpMethod.GET)
                    .setUrl(ApiUrls.guapaiQueryUrl).build();
            ApiResult<MaintainBean> result = request.executeRequest();
            if (result != null && result.isSuccess() && result.getData() != null) {
                host.setMaintainBean(result.getData());
            }
        } catch (Exception e) {
            Logger2.error("MuApplication", "maintain info load failed", e);
        }
    }
}
